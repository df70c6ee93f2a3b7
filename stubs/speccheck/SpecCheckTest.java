// A small working replacement for the speccheck grading library's SpecCheckTest annotation, which
// no package registry serves. It holds only what mini.SpecChecker uses.
package speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JUnit 4 check with the message shown for it, the points it is worth and the order it
 * runs in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest {

  /**
   * Checks run in ascending order; one with no order runs after every check that has one.
   */
  int order() default Integer.MAX_VALUE;

  /**
   * The line that names the check in the report.
   */
  String msg();

  /**
   * The points a passed check earns.
   */
  int nPoints() default 0;
}
