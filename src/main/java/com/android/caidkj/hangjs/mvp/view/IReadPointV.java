/*
 * Package-private interface that declares no methods, so implementing it adds no behavior.
 */
package com.android.caidkj.hangjs.mvp.view;

interface IReadPointV {
}
