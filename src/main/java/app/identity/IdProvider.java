/*
 * Declares one call that yields an identifier string asynchronously as a Task.
 */
package app.identity;

import tasks.Task;

public interface IdProvider {
  Task<String> getId();
}
