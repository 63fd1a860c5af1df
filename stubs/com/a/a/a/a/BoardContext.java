// Stand-in for the outside chess rules library that MoveEngine drives: the context a board is made from.
package com.a.a.a.a;

public class BoardContext {
}
