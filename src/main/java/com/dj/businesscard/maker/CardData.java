/*
 * Holds business-card details in the nested Card type, whose two static lists are shared by every
 * Card and by any code that reads them. Instances carry text fields read and written through plain
 * accessors.
 */
package com.dj.businesscard.maker;

import java.util.ArrayList;

public class CardData {

    public static class Card {

        /**
         * Static, so one list serves the whole app; replacing it through setTemplates changes what
         * every reader sees.
         */
        public static ArrayList<Card> templates = new ArrayList<>();
        public static ArrayList<Card> cards = new ArrayList<>();
        /**
         * Each field starts as an empty string, so the getters return "" rather than null until a
         * setter stores something else.
         */
        String name = "";
        String title = "";
        String email = "";
        String phone = "";


        /**
         * Stores the given list reference itself, so later changes to the caller's list show up
         * here too.
         */
        public static void setTemplates(ArrayList<Card> templates) {
            Card.templates = templates;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }
}
