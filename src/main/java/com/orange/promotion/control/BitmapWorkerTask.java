/*
 * Declares a class in the control package with no members.
 */
package com.orange.promotion.control;

public class BitmapWorkerTask
{
}
