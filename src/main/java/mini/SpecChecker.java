/*
 * Checks a class mini.LoopsInfinityAndBeyond against a fixed specification using JUnit 4 and the
 * speccheck library. Eighteen @Test methods call its four static String methods on sample inputs
 * and assert exact results, each annotated with nPoints = 1. Two more tests use reflection: one
 * only loads the class, and the other checks the class modifiers and, for each method, its single
 * String parameter, return type, modifiers and declared exceptions. The main method either prints
 * a grade string or, on the Swing event thread, runs SpecCheck.testAndZip with this class, a
 * label, the package name and one source path.
 */
package mini;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

/**
 * Holds no state; every test reaches the checked class through static calls or through reflection
 * by its full name.
 */
public class SpecChecker {

  public static void main(String[] args) {
    // Any argument at all, whatever its text, selects the print-only grading path; with no
    // arguments the interactive path runs.
    boolean testOnly = args.length > 0; // if args passed in
    if (testOnly) {
      // SpecCheck.grade receives this class, and the text it returns is printed as it is.
      String result = SpecCheck.grade(SpecChecker.class);
      System.out.println(result);
    } else {
      // invokeLater queues the call on the Swing event dispatch thread and returns at once, so
      // main can finish before testAndZip starts.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // The arguments are this class, the label "SUBMIT_THIS_mini", the package "mini" and the
          // single source path to include.
          SpecCheck.testAndZip(
              SpecChecker.class, "SUBMIT_THIS_mini",
              "mini", // package name
              "src/main/java/mini/LoopsInfinityAndBeyond.java" // list of files
              );
        }
      });
    }
  }
  
  public void initializationError() {
  	System.out.println("foo");
  }

  @Test
  @SpecCheckTest(
    msg = "1. flyingSaucerLength(\"(==)\")",
    nPoints = 1)
  public void test1() {
    // The whole input "(==)" is one group, so the expected length 4 counts both parentheses and
    // both equals signs.
    int len = LoopsInfinityAndBeyond.flyingSaucerLength("(==)");
    Assert.assertEquals(4, len);
  }
  
  
  @Test
  @SpecCheckTest(
    msg = "2. flyingSaucerLength(\"***()**(===)\")",
    nPoints = 1)
  public void test2() {
    // The expected 2 matches the first group "()" rather than the later "(===)", whose length is
    // 5.
    int len = LoopsInfinityAndBeyond.flyingSaucerLength("***()**(===)");
    Assert.assertEquals(2, len);
  }
  
  @Test
  @SpecCheckTest(
    msg = "3. flyingSaucerLength(\"****(***)\")",
    nPoints = 1)
  public void test3() {
    // The only group "(***)" holds stars, and the expected result is 0.
    int len = LoopsInfinityAndBeyond.flyingSaucerLength("****(***)");
    Assert.assertEquals(0, len);
  }

  
  @Test
  @SpecCheckTest(
    msg = "4. fixFlyingSaucer(\"***(==****===)***\")",
    nPoints = 1)
  public void test4() {
    // The expected output drops the four stars between the parentheses, joining "==" and "==="
    // into "=====" while the outer stars stay.
    String s = LoopsInfinityAndBeyond.fixFlyingSaucer("***(==****===)***");
    Assert.assertEquals("***(=====)***", s);
  }
  
  @Test
  @SpecCheckTest(
    msg = "5. fixFlyingSaucer(\"***(==****)**=)*\")",
    nPoints = 1)
  public void test5() {
    // Only the stars inside the first "(...)" are removed; the "**=)" after its closing
    // parenthesis is left as it is.
    String s = LoopsInfinityAndBeyond.fixFlyingSaucer("***(==****)**=)*");
    Assert.assertEquals("***(==)**=)*", s);
  }
  
  @Test
  @SpecCheckTest(
    msg = "6. fixFlyingSaucer(\"***(==)**\")",
    nPoints = 1)
  public void test6() {
    // Input with nothing to remove must come back equal, character for character.
    String s = LoopsInfinityAndBeyond.fixFlyingSaucer("***(==)**");
    Assert.assertEquals("***(==)**", s);
  }
  
  
  @Test
  @SpecCheckTest(
    msg = "7. countFlyingSaucers(\"***(===)***\")",
    nPoints = 1)
  public void test7() {
    // A single run of equals signs between parentheses gives a count of 1.
    int count = LoopsInfinityAndBeyond.countFlyingSaucers("***(===)***");
    Assert.assertEquals(1, count);
  }
  
  @Test
  @SpecCheckTest(
    msg = "8. countFlyingSaucers(\"=)**(==)**(\")",
    nPoints = 1)
  public void test8() {
    // Expects 2: "(==)" in the middle, plus the trailing "(" joined around the end to the leading
    // "=)".
    int count = LoopsInfinityAndBeyond.countFlyingSaucers("=)**(==)**(");
    Assert.assertEquals(2, count);
  }
  
  @Test
  @SpecCheckTest(
    msg = "9. countFlyingSaucers(\"***(=*=)**\")",
    nPoints = 1)
  public void test9() {
    // The star between the parentheses keeps "(=*=)" from counting, so the expected count is 0.
    int count = LoopsInfinityAndBeyond.countFlyingSaucers("***(=*=)**");
    Assert.assertEquals(0, count);
  }
  
  @Test
  @SpecCheckTest(
    msg = "10. countFlyingSaucers(\")**(==)*(=)*(=\")",
    nPoints = 1)
  public void test10() {
    // Expects 3: "(==)", "(=)", and the trailing "(=" wrapped onto the leading ")".
    int count = LoopsInfinityAndBeyond.countFlyingSaucers(")**(==)*(=)*(=");
    Assert.assertEquals(3, count);
  }
  
  @Test
  @SpecCheckTest(
    msg = "11. countFlyingSaucers(\")**(==)*(=)*(\")",
    nPoints = 1)
  public void test11() {
    // Like test10, but the trailing "(" wraps onto the leading ")" as an empty "()", and the count
    // is still 3.
    int count = LoopsInfinityAndBeyond.countFlyingSaucers(")**(==)*(=)*(");
    Assert.assertEquals(3, count);
  }
  
  @Test
  @SpecCheckTest(
    msg = "12. countFlyingSaucers(\"==)(==\")",
    nPoints = 1)
  public void test12() {
    // The whole string counts once, because "(==" at the end wraps onto "==)" at the start.
    int count = LoopsInfinityAndBeyond.countFlyingSaucers("==)(==");
    Assert.assertEquals(1, count);
  }
  
  @Test
  @SpecCheckTest(
    msg = "13. flyingSaucersFly(\"***(===)***\")",
    nPoints = 1)
  public void test13() {
    // The expected value is the input rotated right by one place: the last star moves to the
    // front.
    String s = LoopsInfinityAndBeyond.flyingSaucersFly("***(===)***");
    Assert.assertEquals("****(===)**", s);
  }
  
  @Test
  @SpecCheckTest(
    msg = "14. flyingSaucersFly(\"=)**(==)**(\")",
    nPoints = 1)
  public void test14() {
    // The wrapped "(" plus "=)" moves right across the end, so the whole "(=)" now sits at the
    // start.
    String s = LoopsInfinityAndBeyond.flyingSaucersFly("=)**(==)**(");
    Assert.assertEquals("(=)**(==)**", s);
  }
  
  @Test
  @SpecCheckTest(
    msg = "15. flyingSaucersFly(\"a()bcde(=*=)fg\"",
    nPoints = 1)
  public void test15() {
    // Only "()" moves, swapping with the "b" after it; "(=*=)" has a star inside and stays in
    // place.
    String s = LoopsInfinityAndBeyond.flyingSaucersFly("a()bcde(=*=)fg");
    Assert.assertEquals("ab()cde(=*=)fg", s);
  }
  
  @Test
  @SpecCheckTest(
    msg = "16. flyingSaucersFly(\"**(==)**(=)\")",
    nPoints = 1)
  public void test16() {
    String s = LoopsInfinityAndBeyond.flyingSaucersFly("**(==)**(=)");
    // The "(=)" touching the end wraps, so its ")" lands at index 0 while "(=" stays at the end.
    Assert.assertEquals(")**(==)**(=", s);
  }
  
  @Test
  @SpecCheckTest(
    msg = "17. flyingSaucersFly(\")**(==)*(=)*(=\")",
    nPoints = 1)
  public void test17() {
    String s = LoopsInfinityAndBeyond.flyingSaucersFly(")**(==)*(=)*(=");
    // The expected value is the input rotated right by one place, with the final "=" moved to the
    // front.
    Assert.assertEquals("=)**(==)*(=)*(", s);
  }
  
  @Test
  @SpecCheckTest(
    msg = "18. flyingSaucersFly(\"==)*(==\")",
    nPoints = 1)
  public void test18() {
    String s = LoopsInfinityAndBeyond.flyingSaucersFly("==)*(==");
    // As in test17, the expected value is the input rotated right by one, so "==)*(==" becomes
    // "===)*(=".
    Assert.assertEquals("===)*(=", s);
  }
  
  /**
   * Compares six flags of two modifier bit sets and, for each one that differs, appends "It should
   * be X. " when actual lacks the flag or "It should not be X. " when actual has it. If none
   * differ, the result is an empty string. For expected Modifier.PUBLIC and an actual value that
   * adds Modifier.STATIC, the result is "It should not be static. ". Flags outside these six, such
   * as abstract, are never compared.
   */
  public static String getModifierDiff(int expected, int actual) {
    String msg = "";
    if (Modifier.isStatic(expected) != Modifier.isStatic(actual)) {
      msg += "It should " + (Modifier.isStatic(actual) ? "not " : "") + "be static. ";
    }
    if (Modifier.isPublic(expected) != Modifier.isPublic(actual)) {
      msg += "It should " + (Modifier.isPublic(actual) ? "not " : "") + "be public. ";
    }
    if (Modifier.isProtected(expected) != Modifier.isProtected(actual)) {
      msg += "It should " + (Modifier.isProtected(actual) ? "not " : "") + "be protected. ";
    }
    if (Modifier.isPrivate(expected) != Modifier.isPrivate(actual)) {
      msg += "It should " + (Modifier.isPrivate(actual) ? "not " : "") + "be private. ";
    }
    if (Modifier.isFinal(expected) != Modifier.isFinal(actual)) {
      msg += "It should " + (Modifier.isFinal(actual) ? "not " : "") + "be final. ";
    }
    if (Modifier.isInterface(expected) != Modifier.isInterface(actual)) {
      msg += "It should " + (Modifier.isInterface(actual) ? "not " : "") + "be interface. ";
    }
    return msg;
  }
  
  /**
   * Joins each type's canonical name plus ".class" with ", ". For example, {String.class,
   * int.class} gives "java.lang.String.class, int.class", and an empty array gives "".
   */
  private static String getTypesList(Class<?>[] types) {
    String list = "";
    if (types.length > 0) {
      list += types[0].getCanonicalName() + ".class";
      for (int i = 1; i < types.length; i++) {
        list += ", " + types[i].getCanonicalName() + ".class";
      }
      return list;
    }
    return list;
  }

  @SpecCheckTest(
    order = 0,
    msg = "MISSING CLASS")

  @Test
  public void testForClasses() throws Exception {
    try {
      // Class.forName also runs the class's static initializers, so an error thrown there surfaces
      // from this test rather than from a later one.
      Class.forName("mini.LoopsInfinityAndBeyond");
    } catch (ClassNotFoundException e) {
      Assert.fail("A class by the name of mini.LoopsInfinityAndBeyond could not be found. Check case, spelling, and that you created your class in the right package.");
    }
  }
  
  @SpecCheckTest(
    order = 10,
    msg = "Class does not conform to specification")
  @Test
  public void testMiniLoopsInfinityAndBeyond() throws Exception {
    // Assert.fail throws, so a missing class ends the test in this block, and the later
    // Class.forName calls in this method are reached only when the class loads.
    try {
      Class<?> cls =
        Class.forName("mini.LoopsInfinityAndBeyond");
      // Only the public flag may be set, so a final or abstract class also fails here.
      Assert.assertTrue(
        "The modifiers for class mini.LoopsInfinityAndBeyond " +
          "are not correct. " + getModifierDiff(Modifier.PUBLIC, cls.getModifiers()),
        Modifier.PUBLIC == cls.getModifiers());
    } catch (ClassNotFoundException e) {
      Assert.fail("A class by the name of mini.LoopsInfinityAndBeyond could not be found. Check case, spelling, and that you created your class in the right package.");
    }
    // These are reused for each of the four methods checked below, and each block overwrites them
    // in turn.
    Method method = null;
    List<Class<?>> exceptions = null;
    List<Class<?>> outlawedExceptions = null;
    try {
      // getDeclaredMethod finds only a method declared in this class itself, of any access, with
      // exactly one String parameter; an inherited method does not match.
      method = 
        Class.forName("mini.LoopsInfinityAndBeyond").
                getDeclaredMethod("flyingSaucerLength",
          new Class<?>[]{ String.class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a flyingSaucerLength method in class "
        + "mini.LoopsInfinityAndBeyond taking 1 argument, having "
        +"type java.lang.String.");
    }
    // method is non-null here because a failed lookup above ends the test through Assert.fail.
    Assert.assertEquals(
      "Your method flyingSaucerLength(java.lang.String) in class "
        + "mini.LoopsInfinityAndBeyond has the wrong return type.", 
      int.class,
      method.getReturnType());
    // The check passes only for the exact values 1033 or 9, but the hint text from getModifierDiff
    // is always measured against 1033, even when 9 is the closer value.
    Assert.assertTrue(
      "The modifiers for method flyingSaucerLength(java.lang.String) in "
      + "class mini.LoopsInfinityAndBeyond are not correct. " 
      + getModifierDiff(1033, method.getModifiers()),
      1033 == method.getModifiers() || 9 == method.getModifiers());
    
    // Each type in the declared throws clause is checked against outlawedExceptions, and a match
    // fails with a message naming that type.
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList(new Class<?>[]{
    });
    
    for (Class<?> exception : exceptions) {
      Assert.assertFalse(
        "The specification requires method flyingSaucerLength(java.lang.String)"
        + " in class mini.LoopsInfinityAndBeyond to handle and not throw " + 
        exception.getName() + ".", 
        outlawedExceptions.contains(exception));
    }
    // The same four-step check repeats for fixFlyingSaucer, now expecting a String return type.
    try {
      method = 
        Class.forName("mini.LoopsInfinityAndBeyond").
                getDeclaredMethod("fixFlyingSaucer",
          new Class<?>[]{ String.class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a fixFlyingSaucer method in class "
        + "mini.LoopsInfinityAndBeyond taking 1 argument, having "
        +"type java.lang.String.");
    }
    Assert.assertEquals(
      "Your method fixFlyingSaucer(java.lang.String) in class "
        + "mini.LoopsInfinityAndBeyond has the wrong return type.", 
      String.class,
      method.getReturnType());
    Assert.assertTrue(
      "The modifiers for method fixFlyingSaucer(java.lang.String) in "
      + "class mini.LoopsInfinityAndBeyond are not correct. " 
      + getModifierDiff(1033, method.getModifiers()),
      1033 == method.getModifiers() || 9 == method.getModifiers());
    
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList(new Class<?>[]{
    });
    
    for (Class<?> exception : exceptions) {
      Assert.assertFalse(
        "The specification requires method fixFlyingSaucer(java.lang.String)"
        + " in class mini.LoopsInfinityAndBeyond to handle and not throw " + 
        exception.getName() + ".", 
        outlawedExceptions.contains(exception));
    }
    // countFlyingSaucers is checked the same way as flyingSaucerLength, with an int return type.
    try {
      method = 
        Class.forName("mini.LoopsInfinityAndBeyond").
                getDeclaredMethod("countFlyingSaucers",
          new Class<?>[]{ String.class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a countFlyingSaucers method in class "
        + "mini.LoopsInfinityAndBeyond taking 1 argument, having "
        +"type java.lang.String.");
    }
    Assert.assertEquals(
      "Your method countFlyingSaucers(java.lang.String) in class "
        + "mini.LoopsInfinityAndBeyond has the wrong return type.", 
      int.class,
      method.getReturnType());
    Assert.assertTrue(
      "The modifiers for method countFlyingSaucers(java.lang.String) in "
      + "class mini.LoopsInfinityAndBeyond are not correct. " 
      + getModifierDiff(1033, method.getModifiers()),
      1033 == method.getModifiers() || 9 == method.getModifiers());
    
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList(new Class<?>[]{
    });
    
    for (Class<?> exception : exceptions) {
      Assert.assertFalse(
        "The specification requires method countFlyingSaucers(java.lang.String)"
        + " in class mini.LoopsInfinityAndBeyond to handle and not throw " + 
        exception.getName() + ".", 
        outlawedExceptions.contains(exception));
    }
    // The last block requires flyingSaucersFly to return String and applies the same modifier and
    // throws checks.
    try {
      method = 
        Class.forName("mini.LoopsInfinityAndBeyond").
                getDeclaredMethod("flyingSaucersFly",
          new Class<?>[]{ String.class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a flyingSaucersFly method in class "
        + "mini.LoopsInfinityAndBeyond taking 1 argument, having "
        +"type java.lang.String.");
    }
    Assert.assertEquals(
      "Your method flyingSaucersFly(java.lang.String) in class "
        + "mini.LoopsInfinityAndBeyond has the wrong return type.", 
      String.class,
      method.getReturnType());
    Assert.assertTrue(
      "The modifiers for method flyingSaucersFly(java.lang.String) in "
      + "class mini.LoopsInfinityAndBeyond are not correct. " 
      + getModifierDiff(1033, method.getModifiers()),
      1033 == method.getModifiers() || 9 == method.getModifiers());
    
    exceptions = Arrays.asList(method.getExceptionTypes());
    outlawedExceptions = Arrays.asList(new Class<?>[]{
    });
    
    for (Class<?> exception : exceptions) {
      Assert.assertFalse(
        "The specification requires method flyingSaucersFly(java.lang.String)"
        + " in class mini.LoopsInfinityAndBeyond to handle and not throw " + 
        exception.getName() + ".", 
        outlawedExceptions.contains(exception));
    }
  }
}
