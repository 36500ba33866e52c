/*
 * Declares the ChatItem class, which has no fields or methods.
 */
package com.quanovio.app.model.entity.chat;

public class ChatItem {
}
