// Stand-in for the Kotlin runtime's lambda base: a function object that knows how many arguments
// it takes.
package s6;

public abstract class i_2 {
    public final int arity;

    protected i_2(int arity) {
        this.arity = arity;
    }
}
