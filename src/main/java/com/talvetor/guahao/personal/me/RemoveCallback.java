/*
 * On completion, removes the row at the stored position from the adapter's items and redraws the
 * list. When no items remain, it asks the listener to refresh. Errors are ignored.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.consult.before.expert.phone.CompletionCallback;

class RemoveCallback implements CompletionCallback {
        final ConsultListAdapter parent;
        final int position;

        RemoveCallback(ConsultListAdapter parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        @Override
        public void onComplete() {
            // Uses the position captured when the callback was built, so it must still point at
            // the same row.
            this.parent.items.remove(position);
            this.parent.notifyDataSetChanged();

            if (this.parent.items.size() <= 0) {
                this.parent.listener.refreshDate();
            }
        }

        @Override
        public void onError(Exception ex) {
        }
    }
