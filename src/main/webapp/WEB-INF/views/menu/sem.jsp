<%-- menu links of the sem part --%>
