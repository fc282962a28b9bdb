/*
 * Declares another empty public class with no fields, methods or constructors of its own.
 */
package app.api.bean;

public class Spacer {
}
