/*
 * Callback through which AsyncImageSender returns its collected download URLs.
 */
package com.elletor.cjprojects.Utils;

interface AsyncResponse {
    void onProcessFinish(String[] output);
}
