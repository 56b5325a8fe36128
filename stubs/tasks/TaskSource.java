// Stand-in for Play services' continuation type: marks a type that hands out the next Task (the
// files call no member through this type).
package tasks;

public interface TaskSource {
}
