<%-- menu links of the payment part --%>
