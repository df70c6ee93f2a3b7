package mini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The two jobs of SpecChecker.main: text grading, and the Swing path with the submission zip.
 */
public class SpecCheckerTest {

  /**
   * Any argument prints the report, here with every check passed.
   */
  @Test
  public void textGrading() {
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    PrintStream out = System.out;
    // Output goes to the buffer as soon as it is printed.
    System.setOut(new PrintStream(captured, true));
    try {
      SpecChecker.main(new String[] {"text"});
    } finally {
      // Restored in finally, so a throwing main still gives System.out back.
      System.setOut(out);
    }
    String report = captured.toString().trim();
    assertFalse(report, report.contains("FAILED"));
    assertTrue(report, report.endsWith("Total: 18/18"));
  }

  /**
   * No argument builds the zip with the graded class and shows a window.
   */
  @Test
  public void swingPathBuildsZip() throws Exception {
    File zip = new File("SUBMIT_THIS_mini.zip");
    // Deleted first, so a zip left from an earlier run cannot pass the wait below.
    zip.delete();
    SpecChecker.main(new String[0]);
    // Waits about ten seconds at most, because main returns before the zip is written.
    for (int i = 0; i < 100 && !zip.exists(); i++) {
      Thread.sleep(100);
    }
    // The zip step runs as one task on the event thread, so this one runs after it has ended.
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(Window.getWindows().length > 0);
      for (Window window : Window.getWindows()) {
        window.dispose();
      }
    });
    try (ZipFile zipFile = new ZipFile(zip)) {
      ZipEntry entry = zipFile.getEntry("mini/LoopsInfinityAndBeyond.java");
      assertNotNull(entry);
      // The bytes must match, so the file is stored unchanged.
      assertArrayEquals(
          Files.readAllBytes(Paths.get("src/main/java/mini/LoopsInfinityAndBeyond.java")),
          zipFile.getInputStream(entry).readAllBytes());
    } finally {
      // Deleted even when an assertion fails, so no zip is left behind.
      zip.delete();
    }
  }
}
