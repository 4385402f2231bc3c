/*
 * Computes a hash code for any object by reflection, starting from 17 and folding in each instance
 * field as result = 37 * result + fieldHash. getHashCode walks the object's class and then each
 * superclass, and getHashCodeFromFields sends each field down one of three paths: typed Field
 * getters for primitives, an element-by-element walk for arrays, or hashCode() for other
 * references, with null counting as 0. Nested arrays pass through the Object[] path back into the
 * array dispatcher, so each dimension adds one level of recursion. The public getFieldHashCode
 * overloads can also hash single values.
 */
package de.evrifen.fnd.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class GhsHashCode
{
	/**
	 * All members are static, and the private constructor keeps the class from being instantiated.
	 */
	private GhsHashCode()
	{
	}

	private static int combineHashCode(int aResult, int aHashCode)
	{
	   // Plain int arithmetic, so large values wrap around without error; for example
	   // combineHashCode(17, 5) = 37 * 17 + 5 = 634.
	   return 37 * aResult + aHashCode;
	}

	private static int getFieldArrayHashCode(int aResult, Object aObject) throws IllegalAccessException
	{
        Class clazz = aObject.getClass();
        // isAssignableFrom on a primitive array class matches only that exact array type, while
        // Object[] also matches every reference array, including nested ones such as int[][]. A
        // value that matches no branch leaves aResult unchanged.
        if(int[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldIntArrayHashCode(aResult, (int[])aObject);
        }
        else if(boolean[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldBooleanArrayHashCode(aResult, (boolean[])aObject);
        }
        else if(byte[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldByteArrayHashCode(aResult, (byte[])aObject);
        }
        else if(char[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldCharArrayHashCode(aResult, (char[])aObject);
        }
        else if(double[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldDoubleArrayHashCode(aResult, (double[])aObject);
        }
        else if(float[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldFloatArrayHashCode(aResult, (float[])aObject);
        }
        else if(long[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldLongArrayHashCode(aResult, (long[])aObject);
        }
        else if(short[].class.isAssignableFrom(clazz))
        {
            aResult = getFieldShortArrayHashCode(aResult, (short[])aObject);
        }
        else if(Object[].class.isAssignableFrom(clazz))
        {
            // Nested arrays arrive here, and getFieldObjectArrayHashCode may call back into this
            // method for each inner array.
            aResult = getFieldObjectArrayHashCode(aResult, (Object[])aObject); 
        }
        
	    return aResult;
	}

	private static int getFieldBooleanArrayHashCode(int aResult, boolean[] aArray)
	{
	    // Elements are folded in index order, so the same values in another order give a different
	    // result; an empty array returns aResult unchanged.
	    for(int i = 0; i < aArray.length; i++)
	    {
	        aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
	    }
	    
	    return aResult;
	}

	private static int getFieldByteArrayHashCode(int aResult, byte[] aArray)
	{
	    for(int i = 0; i < aArray.length; i++)
	    {
	        aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
	    }
	    
	    return aResult;
	}

	private static int getFieldCharArrayHashCode(int aResult, char[] aArray)
	{
	    for(int i = 0; i < aArray.length; i++)
	    {
	        aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
	    }
	    
	    return aResult;
	}
	
    private static int getFieldDoubleArrayHashCode(int aResult, double[] aArray)
    {
        for(int i = 0; i < aArray.length; i++)
        {
            aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
        }
        
        return aResult;
    }
	
    private static int getFieldFloatArrayHashCode(int aResult, float[] aArray)
    {
        for(int i = 0; i < aArray.length; i++)
        {
            aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
        }
        
        return aResult;
    }

	public static int getFieldHashCode(byte aValue)
	{
	    return aValue;
	}

	public static int getFieldHashCode(char aValue)
	{
	    return aValue;
	}
	
	public static int getFieldHashCode(double aValue)
	{
	    // Both 0.0 and -0.0 compare equal to 0.0 and hash to 0. Every other value, NaN included,
	    // has its bit pattern folded by the long overload.
	    return aValue == 0.0 ? 0 : getFieldHashCode(Double.doubleToLongBits(aValue));
	}
	
    public static int getFieldHashCode(float aValue)
    {
        // As with double, both zeros give 0; other values return their raw int bit pattern.
        return aValue == 0.0f ? 0 : Float.floatToIntBits(aValue);
    }
    
    public static int getFieldHashCode(int aValue)
    {
        return aValue;
    }

    public static int getFieldHashCode(long aValue)
    {
        // XORs the high 32 bits into the low 32 bits; for example 1L << 32 gives 0x100000001,
        // which is 1 after the cast.
        return (int)(aValue ^ (aValue >>> 32));
    }

    public static int getFieldHashCode(Object aObject)
    {
        return aObject == null ? 0 : aObject.hashCode();
    }

    public static int getFieldHashCode(short aValue)
    {
        return aValue;
    }

	public static int getFieldHashCode(boolean aValue)
	{
	    // true maps to 0 and false to 1.
	    return aValue ? 0 : 1;
	}

	private static int getFieldIntArrayHashCode(int aResult, int[] aArray)
	{
	    for(int i = 0; i < aArray.length; i++)
	    {
	        aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
	    }
	    
	    return aResult;
	}
	
    private static int getFieldLongArrayHashCode(int aResult, long[] aArray)
    {
        for(int i = 0; i < aArray.length; i++)
        {
            aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
        }
        
        return aResult;
    }
	
    /**
     * Only the first element decides whether all elements are treated as arrays or hashed with
     * hashCode(). If that element is null, all elements are hashed with hashCode(). An empty array leaves
     * aResult unchanged.
     */
    private static int getFieldObjectArrayHashCode(int aResult, Object[] aArray) throws IllegalAccessException
    {
        if(aArray.length > 0)
        {
            if(aArray[0] != null && aArray[0].getClass().isArray())
            { 
                for(int i = 0; i < aArray.length; i++)
                {
                    // A null element is combined as 0. A non-null element is folded directly by
                    // getFieldArrayHashCode with no further combine step, and an element that is
                    // not an array matches no branch there, so it adds nothing.
                    aResult = aArray[i] == null ? combineHashCode(aResult, 0) : getFieldArrayHashCode(aResult, aArray[i]);
                }
            }    
            else
            {
                for(int i = 0; i < aArray.length; i++)
                {
                    aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
                }
            }
        }
        
        return aResult;
    }

	private static int getFieldPrimitiveHashCode(Field aField, Object aObject) throws IllegalAccessException
	{
	    // Only primitive fields get here, and exactly one of the eight branches replaces this 0.
	    int hashCode = 0;
	    
	    Class clazz = aField.getType();
	    
	    if(clazz == Integer.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getInt(aObject));
	    }
	    else if(clazz == Boolean.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getBoolean(aObject));
	    }
	    else if(clazz == Byte.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getByte(aObject));
	    }
	    else if(clazz == Character.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getChar(aObject));
	    }
	    else if(clazz == Double.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getDouble(aObject));
	    }
	    else if(clazz == Float.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getFloat(aObject));
	    }
	    else if(clazz == Long.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getLong(aObject));
	    }
	    else if(clazz == Short.TYPE)
	    {
	        hashCode = getFieldHashCode(aField.getShort(aObject));
	    }
            
	    return hashCode;
	}

	private static int getFieldShortArrayHashCode(int aResult, short[] aArray)
	{
	    for(int i = 0; i < aArray.length; i++)
	    {
	        aResult = combineHashCode(aResult, getFieldHashCode(aArray[i]));
	    }
	    
	    return aResult;
	}

	public static int getHashCode(Object aObject) throws IllegalAccessException
	{
		// aObject must be non-null, because getClass() is called on it.
		int result = 17;

		Class clazz = aObject.getClass();
		// Runs up to Object, whose superclass is null; subclass fields are folded before
		// superclass fields. getDeclaredFields returns fields in no specified order, so the result
		// depends on the order the runtime gives.
		while(clazz != null)
		{
		    Field[] fields = clazz.getDeclaredFields();

			result = getHashCodeFromFields(result, fields, aObject);

			clazz = clazz.getSuperclass();
		}

		return result;
	}

	private static int getHashCodeFromFields(int aResult, Field[] aFields, Object aObject) throws IllegalAccessException
	{
	    for(int i = 0; i < aFields.length; i++)
		{
	        Field field = aFields[i];
			// Needed so that private fields can be read; it is applied before the static check, so
			// static fields are made accessible too.
			field.setAccessible(true);

			// Static fields are skipped, so only per-instance state enters the hash.
			if((field.getModifiers() & Modifier.STATIC) == 0)
			{
				Class clazz = field.getType();

			    if(clazz.isPrimitive())
			    {
			        aResult = combineHashCode(aResult, getFieldPrimitiveHashCode(field, aObject));
			    }
			    else if(clazz.isArray())
			    {
			        Object value = field.get(aObject);
			        // The running aResult is passed into the array walk, and the value that comes
			        // back is combined once more as 37 * aResult + value; a null array contributes
			        // 0.
			        aResult = combineHashCode(aResult, value == null ? 0 : getFieldArrayHashCode(aResult, value));
			    }
			    else
			    {
			        // Other references use their own hashCode(); null contributes 0.
			        aResult = combineHashCode(aResult, getFieldHashCode(field.get(aObject)));
			    }
			}
		}    

		return aResult;
	}
}
