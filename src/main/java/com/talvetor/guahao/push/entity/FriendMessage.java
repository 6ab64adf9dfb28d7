/*
 * A Serializable type that has no fields beyond its serial version id.
 */
package com.talvetor.guahao.push.entity;

import java.io.Serializable;

public class FriendMessage implements Serializable{
    private static final long serialVersionUID = 2774537221898740613L;
}
