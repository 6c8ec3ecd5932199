package com.syletia.apollo.utils;

public class Utils {

    /**
     * A mutable box, so a final local can carry a value that changes.
     */
    public static class Holder<T> {

        private T value;

        public Holder(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
