/*
 * Four task states, NONE, ING, FAILED and SUCCESS, with no data.
 */
package app.state

enum class TaskState {
    NONE,
    ING,
    FAILED,
    SUCCESS,
}
