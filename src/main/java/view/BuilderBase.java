/*
 * An empty class; it has no fields or methods.
 */
package view;

public class BuilderBase {
}
