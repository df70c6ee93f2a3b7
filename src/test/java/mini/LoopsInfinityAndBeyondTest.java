package mini;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * The saucer rules and modifier messages that SpecChecker's own checks do not reach.
 */
public class LoopsInfinityAndBeyondTest {

  /**
   * No saucer, a '(' never closed and the empty string, for each method.
   */
  @Test
  public void stringsWithoutSaucers() {
    assertEquals(0, LoopsInfinityAndBeyond.flyingSaucerLength("**"));
    // This holds a saucer only when read as a ring, which flyingSaucerLength does not do.
    assertEquals(0, LoopsInfinityAndBeyond.flyingSaucerLength("=)(=="));
    assertEquals(0, LoopsInfinityAndBeyond.flyingSaucerLength(""));
    assertEquals("**", LoopsInfinityAndBeyond.fixFlyingSaucer("**"));
    // The ')' comes before the '(', so no ')' follows it.
    assertEquals(")(=*=", LoopsInfinityAndBeyond.fixFlyingSaucer(")(=*="));
    assertEquals("", LoopsInfinityAndBeyond.fixFlyingSaucer(""));
    assertEquals(0, LoopsInfinityAndBeyond.countFlyingSaucers("**"));
    // The '(' is never closed, even after wrapping.
    assertEquals(0, LoopsInfinityAndBeyond.countFlyingSaucers("(=="));
    assertEquals(0, LoopsInfinityAndBeyond.countFlyingSaucers(""));
    assertEquals("**", LoopsInfinityAndBeyond.flyingSaucersFly("**"));
    assertEquals("(==", LoopsInfinityAndBeyond.flyingSaucersFly("(=="));
    assertEquals("", LoopsInfinityAndBeyond.flyingSaucersFly(""));
  }

  /**
   * Equal flags give no message; a missing flag says "should be", an extra one "should not be".
   */
  @Test
  public void modifierDiff() {
    assertEquals("", SpecChecker.getModifierDiff(Modifier.PUBLIC, Modifier.PUBLIC));
    // The first argument is the wanted flags and the second the actual ones, as the messages show.
    assertEquals("It should be public. ", SpecChecker.getModifierDiff(Modifier.PUBLIC, 0));
    assertEquals("It should not be static. ",
        SpecChecker.getModifierDiff(Modifier.PUBLIC, Modifier.PUBLIC | Modifier.STATIC));
  }
}
