// Stand-in for the maker's platform library com.belvalin.wssuap (core.authentic.connector): a signed-in user.
package com.belvalin.wssuap.core.authentic.connector;

public interface AuthenticationUser {
}
