/* Stand-in for eu.davidea:flexible-adapter (see FlexibleAdapter): the payloads a bind can carry. */
package eu.davidea.flexibleadapter;

public enum Payload {
    NO_MORE_LOAD
}
