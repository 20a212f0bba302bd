// Stand-in for the QQ open SDK (QQ sign-in and share are not rebuilt): the answer of a QQ call.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onCancel();
}
