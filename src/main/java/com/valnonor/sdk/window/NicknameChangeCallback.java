/*
 * Takes the edited name from the nickname dialog and writes it into the selected trumpet entry. It
 * then empties the list and has the window reload it.
 */
package com.valnonor.sdk.window;

class NicknameChangeCallback implements TextCallback {
    final NicknameClickListener owner;

    NicknameChangeCallback(NicknameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String content) {
        owner.adapter.window.trumpets.get(owner.position).setUsername(content);
        owner.adapter.window.trumpets.clear();
        owner.adapter.window.loadTrumpets();
    }
}
