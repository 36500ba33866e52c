/*
 * Pairs one question with its answer; both are set once by the constructor and serialised under
 * their field names.
 */
package com.quanovio.app.pojo;

/**
 * One security question with its answer, as sent to the server in a JSON array.
 */
public class QuestionBean {

    public String question;
    public String answer;

    public QuestionBean(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
