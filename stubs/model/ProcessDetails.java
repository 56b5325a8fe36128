// Stand-in for the crash reporter's process details: what it knows of one running process.
package model;

public abstract class ProcessDetails {
}
