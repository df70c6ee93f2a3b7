// A small working replacement for the speccheck grading library's SpecCheck, which no package
// registry serves. It holds only what mini.SpecChecker uses, and really runs the checks.
package speccheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;

/**
 * Grades a class of JUnit 4 checks marked with {@link SpecCheckTest}.
 */
public class SpecCheck {

  /**
   * Runs every JUnit 4 test of checker in ascending order and gives the report: a line a check
   * with the points it earned, the message of each failure, and the total.
   */
  public static String grade(Class<?> checker) {
    Runner runner = Request.aClass(checker)
        .sortWith(Comparator.comparingInt(SpecCheck::order)).getRunner();
    Map<Description, Failure> failures = new HashMap<>();
    for (Failure failure : new JUnitCore().run(runner).getFailures()) {
      failures.put(failure.getDescription(), failure);
    }
    String report = "";
    int earned = 0;
    int possible = 0;
    for (Description check : runner.getDescription().getChildren()) {
      SpecCheckTest spec = check.getAnnotation(SpecCheckTest.class);
      int points = spec == null ? 0 : spec.nPoints();
      String name = spec == null ? check.getMethodName() : spec.msg();
      Failure failure = failures.get(check);
      possible += points;
      if (failure == null) {
        earned += points;
        report += name + ": passed, " + points + "/" + points + "\n";
      } else {
        Throwable e = failure.getException();
        report += name + ": FAILED, 0/" + points + "\n  "
            + (e instanceof AssertionError ? e.getMessage() : e.toString()) + "\n";
      }
    }
    return report + "Total: " + earned + "/" + possible;
  }

  /**
   * Grades checker as {@link #grade} does, writes zipName + ".zip" with each file stored under
   * packageName, and shows the report and the zip's path in a window.
   */
  public static void testAndZip(Class<?> checker, String zipName, String packageName,
      String... files) {
    String report = grade(checker);
    File zip = new File(zipName + ".zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      for (String file : files) {
        byte[] bytes = Files.readAllBytes(Paths.get(file));
        out.putNextEntry(new ZipEntry(packageName + "/" + new File(file).getName()));
        out.write(bytes);
        out.closeEntry();
      }
      report += "\n\nSubmission written to " + zip.getAbsolutePath();
    } catch (IOException e) {
      zip.delete();
      report += "\n\nThe zip was not written: " + e;
    }
    JFrame frame = new JFrame(zipName);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.add(new JScrollPane(new JTextArea(report, 30, 80)));
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * The order of a check; one with no order comes after every check that has one.
   */
  private static int order(Description check) {
    SpecCheckTest spec = check.getAnnotation(SpecCheckTest.class);
    return spec == null ? Integer.MAX_VALUE : spec.order();
  }
}
