/*
 * A list of PendingMessage guarded by a single monitor. take blocks until an item exists or the
 * queue is closed, peek reads the head without waiting, and remove drops a message and wakes a
 * waiter. Neither take nor peek removes anything, so an item stays at the head until remove is
 * called for it.
 */
package com.talvetor.im.echat;

import java.util.ArrayList;
import java.util.List;

class MessageQueue {
    private Object lock = new Object();
    private boolean closed = false;

    private final List<PendingMessage> items = new ArrayList<PendingMessage>();

    public MessageQueue() {

    }

    /**
     * Copies the pending items from a queue that is being replaced, so XmppServerImpl.connect
     * carries them over into a new, open queue.
     */
    public MessageQueue(MessageQueue old) {
        synchronized (lock) {
            items.addAll(old.items);
            lock.notify();
        }
    }

    public PendingMessage take() throws InterruptedException {
        synchronized (lock) {
            while (true) {
                // The loop rechecks the condition after every wakeup; close ends the wait.
                while (!closed && items.isEmpty())
                    lock.wait();
                // A closed queue returns null even when messages remain.
                if (closed)
                    return null;
                PendingMessage mgin = items.get(0);
                if (mgin != null)
                    return mgin;
            }
        }
    }

    /**
     * 队首的消息（不移除），队列为空时返回null
     */
    public PendingMessage peek() {
        synchronized (lock) {
            if (closed || items.isEmpty())
                return null;
            return items.get(0);
        }
    }

    public void close() {
        synchronized (lock) {
            closed = true;
            // Wakes one waiting take so that it sees the closed flag.
            lock.notify();
        }
    }

    public void remove(PendingMessage pendingMessage) {
        synchronized (lock) {
            items.remove(pendingMessage);
            // Wakes one waiting take so that it rechecks the head after the removal.
            lock.notify();
        }
    }
}
