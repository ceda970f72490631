/*
 * Declares an empty class with no fields or methods of its own.
 */
package app.client.core.mvp.model;

public class WalletModel {
}
