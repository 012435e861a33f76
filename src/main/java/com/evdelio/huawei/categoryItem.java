/*
 * Holds the cover drawable id shown in one grid cell.
 */
package com.evdelio.huawei;

class categoryItem
{
    int resourceID;

    public categoryItem(int value)
    {
        resourceID = value;
    }
}
