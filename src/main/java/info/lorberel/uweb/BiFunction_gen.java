package info.lorberel.uweb;

interface BiFunction_gen<K,V> {
    /**
     * Applies this function to the given arguments.
     *
     * @param keyStr the first function argument
     * @param s the second function argument
     * @return the function result
     */
    V apply(K keyStr, V s);
}
