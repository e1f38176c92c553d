/*
 * Class with no fields, not Serializable, that carries no response data.
 */
package com.galnovex.ebroker.data.entity;

public class FindBuildingResponse {

}
