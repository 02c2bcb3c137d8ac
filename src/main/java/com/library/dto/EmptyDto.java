package com.library.dto;

/**
 * The data of an answer that carries none.
 */
public class EmptyDto {
}
