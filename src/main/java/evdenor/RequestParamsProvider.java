/*
 * Supplies extra request parameters for a request type, or null.
 */
package evdenor;

import java.util.HashMap;

public interface RequestParamsProvider {
	HashMap getRequestParams(int requestType);
}
