/*
 * Declares an empty public class that has no fields, methods or constructors.
 */
package app.api.bean;

public class Filler {
}
