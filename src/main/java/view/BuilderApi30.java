/*
 * An empty class that declares no members.
 */
package view;

public class BuilderApi30 {
}
