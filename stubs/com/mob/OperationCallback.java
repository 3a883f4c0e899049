/*
 * Stand-in for MobSDK's operation callback: only the parameter type of
 * MobSDK.submitPolicyGrantResult, which never calls it, so it declares nothing.
 */
package com.mob;

public abstract class OperationCallback<T> {
}
