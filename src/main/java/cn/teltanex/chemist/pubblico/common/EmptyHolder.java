/*
 * An empty package-private class with no fields or methods.
 */
package cn.teltanex.chemist.pubblico.common;

class EmptyHolder {
}
