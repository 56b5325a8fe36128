// Stand-in for the Kotlin runtime's function of no arguments: a gives its value.
package r6;

public interface a_2 {
    Object a();
}
