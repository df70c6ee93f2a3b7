/*
 * Declares an empty public class mini.Generate, with no fields or methods.
 */
package mini;

public class Generate {
}
