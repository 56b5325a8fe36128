// Stand-in for Material Components' TextDrawableDelegate: marks the drawable that a
// TextDrawableHelper measures text for.
package textdrawable;

public interface TextDrawableDelegate {
}
