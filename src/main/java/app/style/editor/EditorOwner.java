/*
 * An empty class with no fields or methods.
 */
package app.style.editor;

public class EditorOwner{
}
