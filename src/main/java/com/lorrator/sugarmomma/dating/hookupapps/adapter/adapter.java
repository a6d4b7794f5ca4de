/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter;

public class adapter {
}
