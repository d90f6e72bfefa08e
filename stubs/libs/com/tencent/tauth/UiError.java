// Stand-in for the QQ SDK (com.tencent.tauth), not the real library.
package com.tencent.tauth;

/**
 * Why a QQ request failed (the stand-in never fails).
 */
public class UiError {
}
