/*
 * Declares the ChatContact class, which has no fields or methods.
 */
package com.quanovio.app.model.entity;

public class ChatContact {
}
