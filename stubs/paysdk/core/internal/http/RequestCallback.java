/*
 * Stand-in for the pay SDK's request callback (billing is not rebuilt here): the answer of a
 * PostRequestTask.
 */
package paysdk.core.internal.http;

public interface RequestCallback {
    void onFailure(Exception e);

    void onResponse(String rawJsonResponse);
}
