/*
 * Declares no methods; ContainerUpgradeManager implements it.
 */
package com.belnetro.madp.container_upgrade;

public interface IContainerUpgradeManager {
}
