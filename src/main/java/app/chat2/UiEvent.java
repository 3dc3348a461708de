/*
 * Empty marker interface that declares no members for implementers to supply.
 */
package app.chat2;

public interface UiEvent {
}
