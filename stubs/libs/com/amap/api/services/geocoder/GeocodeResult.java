// Stands in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): the result
// type of a name-to-point search; the app names it only in its listeners and never asks for one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
