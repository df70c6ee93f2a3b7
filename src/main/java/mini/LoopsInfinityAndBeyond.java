package mini;

/**
 * Static string methods on flying saucers: a '(' followed by zero or more '=' and then a ')'.
 */
public class LoopsInfinityAndBeyond {

  /**
   * Gives the length, parentheses included, of the first flying saucer in s, or 0 when there is
   * none. The string is not read as a ring here.
   */
  public static int flyingSaucerLength(String s) {
    // An empty s skips the loop and gives 0.
    for (int i = 0; i < s.length(); i++) {
      int len = ringSaucerLength(s, i);
      // ringSaucerLength reads past the end, so a saucer that wraps is refused here: in "=)(=="
      // the one at index 2 has length 5, and 2 + 5 > 5.
      if (len > 0 && i + len <= s.length()) {
        return len;
      }
    }
    return 0;
  }

  /**
   * Drops every character other than '=' between the first '(' and the next ')'. With no '(', or
   * no ')' after it, s comes back unchanged.
   */
  public static String fixFlyingSaucer(String s) {
    int open = s.indexOf('(');
    // The search starts at open, so close always lies after the '('.
    int close = open < 0 ? -1 : s.indexOf(')', open);
    if (close < 0) {
      return s;
    }
    String inside = "";
    for (int i = open + 1; i < close; i++) {
      if (s.charAt(i) == '=') {
        inside += '=';
      }
    }
    // Keeps both parentheses and everything outside them: "a(=x=)b" gives "a(==)b".
    return s.substring(0, open + 1) + inside + s.substring(close);
  }

  /**
   * Counts the flying saucers in s read as a ring, where the first character follows the last, so
   * a saucer may be split across the end.
   */
  public static int countFlyingSaucers(String s) {
    int count = 0;
    for (int i = 0; i < s.length(); i++) {
      if (ringSaucerLength(s, i) > 0) {
        count++;
      }
    }
    return count;
  }

  /**
   * Moves every flying saucer in the ring s one place to the right; the character just after a
   * saucer takes the place where it began. Saucers that stand side by side move together, and the
   * character after the last of them takes the place where the first began. Every other character
   * stays where it is.
   */
  public static String flyingSaucersFly(String s) {
    int n = s.length();
    boolean[] inSaucer = new boolean[n];
    for (int i = 0; i < n; i++) {
      int len = ringSaucerLength(s, i);
      for (int k = 0; k < len; k++) {
        inSaucer[(i + k) % n] = true;
      }
    }
    char[] result = s.toCharArray();
    for (int i = 0; i < n; i++) {
      if (inSaucer[i]) {
        result[(i + 1) % n] = s.charAt(i);
      } else if (inSaucer[(i + n - 1) % n]) {
        int start = (i + n - 1) % n;
        while (inSaucer[(start + n - 1) % n]) {
          start = (start + n - 1) % n;
        }
        result[start] = s.charAt(i);
      }
    }
    return new String(result);
  }

  /**
   * Gives the length of the flying saucer that begins at index start of the ring s, or 0 when
   * none begins there. The scan stops after one turn, so a '(' that is never closed ends it.
   */
  private static int ringSaucerLength(String s, int start) {
    if (s.charAt(start) != '(') {
      return 0;
    }
    // One turn at most, so the longest saucer is n characters, and an unclosed '(' cannot loop.
    for (int k = 1; k < s.length(); k++) {
      char c = s.charAt((start + k) % s.length());
      if (c == ')') {
        return k + 1;
      }
      if (c != '=') {
        return 0;
      }
    }
    return 0;
  }
}
