// Stand-in for vivo push's IPushActionListener (not served by any registry): the state code of a push action (0 is
// success).
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
