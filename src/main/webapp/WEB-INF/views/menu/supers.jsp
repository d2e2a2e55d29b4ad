<%-- menu links of the supers part --%>
