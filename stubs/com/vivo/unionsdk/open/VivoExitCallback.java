// Stand-in for vivo's union (account) SDK: what the exit dialog answers.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
